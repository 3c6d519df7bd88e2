/*
 * Builds a tree of animation steps for one gift and hands it, with the gift URL, to the GL view's
 * loadGift. The chain runs root (start to center), an in-place grow at the center, an in-place
 * shrink, then one leaf per receiving seat that moves from the center to that seat. playTrajectory
 * picks the start: the fixed bottom point when the current user sent the gift, the sender's seat
 * if they have one, otherwise none.
 */
package app.trajectory

import app.anim.interp.ElapsedDecelerateInterpolator
import app.gift.anim.LocationTreeNode
import app.gift.anim.SendGiftAnimItem
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.example.module_net.response.UserBean
import com.lantaren.bean.RoomGiftMessage
import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView

class TrajectoryLayout {


	/**
	 * Both points are computed once, when the companion is first used. The y of startPoint is
	 * screen height minus 235 dp plus 33.5 dp, each rounded to pixels; at density 3 that is height
	 * − 705 + 101.
	 */
	companion object {

		/** 起始点 */
		val startPoint = intArrayOf(
				ScreenUtil.getScreenWidth() / 2,
				ScreenUtil.getScreenHeight() - (235f * BaseApplication.mContext.resources.displayMetrics.density + 0.5f).toInt() + (33.5f * BaseApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()
		)

		/** 结算点 */
		private val centerPoint = intArrayOf(
				ScreenUtil.getScreenWidth() / 2,
				ScreenUtil.getScreenHeight() / 2,
		)

		/**
		 * All five share one factor, so they keep the ratio 0 : 0.25 : 0.5 : 1.25 : 1.75 to each
		 * other.
		 */
		private val scaleZero = (0.0 * 1.5151515f).toFloat()//	装饰结束尺寸
		private val scaleSmall = (0.25 * 1.5151515f).toFloat()//	开始尺寸
		private val scaleMedium = (0.5 * 1.5151515f).toFloat()//	开始尺寸
		private val scaleLarge = (1.25 * 1.5151515f).toFloat()//	第二尺寸
		private val scaleXLarge = (1.5151515f * 1.75).toFloat()//	放大尺寸

		fun buildTrajectory(
				start: IntArray?,
				end: IntArray,
				micSeatLocation: List<IntArray>,
		): LocationTreeNode {

			// With no start, the root's start and target scales are both scaleZero, so the first
			// nonzero scale in the tree is the next step's scaleSmall at the end point.
			val rootNode = if (start == null) {
				LocationTreeNode(
						SendGiftAnimItem(
								0, 0, end[0], end[1],
								scaleZero,
								scaleZero,
								ElapsedDecelerateInterpolator(0)
						)
				)
			} else {
				LocationTreeNode(
						SendGiftAnimItem(
								start[0], start[1], end[0], end[1],
								scaleSmall,
								scaleMedium,
								ElapsedDecelerateInterpolator(400),
						)
				)
			}

			// Start equals end, so this step only scales in place.
			val targetNodeParent = if (start == null) {
				LocationTreeNode(
						SendGiftAnimItem(
								end[0], end[1], end[0], end[1],
								scaleSmall,
								scaleXLarge,
								ElapsedDecelerateInterpolator(280),
								0.15f, 1.0f
						)
				)
			} else {
				LocationTreeNode(
						SendGiftAnimItem(
								end[0], end[1], end[0], end[1],
								scaleMedium,
								scaleXLarge,
								ElapsedDecelerateInterpolator(280),
								1f, 1.0f
						)
				)
			}

			rootNode.children.add(
					targetNodeParent
			)

			val seatNode = LocationTreeNode(
					SendGiftAnimItem(
							end[0], end[1], end[0], end[1],
							scaleXLarge,
							scaleLarge,
							ElapsedDecelerateInterpolator(150),
					)
			)
			targetNodeParent.children.add(
					seatNode
			)
			// An empty seat list leaves seatNode as the last step; duplicate seats give duplicate
			// leaves.
			micSeatLocation.forEach { seat ->
				seatNode.children.add(
						LocationTreeNode(
								SendGiftAnimItem(
										rootNode.data.targetX, rootNode.data.targetY, seat[0], seat[1],
										scaleLarge,
										scaleMedium,
										ElapsedDecelerateInterpolator(1300),
										3f, 0.4f
								)
						)
				)
			}
			return rootNode
		}

		fun playTrajectory(recvUserInfo: ArrayList<RoomGiftMessage.RecvUserInfo>, sendGiftUserId: String, micSeatLocation: HashMap<String, IntArray>, giftUrl: String, view: SendGiftTrajectoryGLTextureView) {

			if (sendGiftUserId == UserBean.getUserBean()?.getId()) {
				// Receivers with no seat entry are dropped, so 3 receivers with one of them
				// off-seat yield 2 leaves.
				val rec = recvUserInfo.map { micSeatLocation[it.id?.toString() ?: ""] }.filterNotNull()
				view.loadGift(giftUrl, buildTrajectory(startPoint, centerPoint, rec))
				return
			}

			if (micSeatLocation.containsKey(sendGiftUserId)) {

				val rec = recvUserInfo.map { micSeatLocation[it.id?.toString() ?: ""] }.filterNotNull()
				view.loadGift(giftUrl, buildTrajectory(micSeatLocation[sendGiftUserId], centerPoint, rec))
			} else {
				val rec = recvUserInfo.map { micSeatLocation[it.id?.toString() ?: ""] }.filterNotNull()
				view.loadGift(giftUrl, buildTrajectory(null, centerPoint, rec))
			}
		}
	}
}
